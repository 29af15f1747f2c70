/* Stand-in for HMS Game Service's Player: the signed-in player's name. */
package com.huawei.hms.jos.games.player;

public class Player {
    private final String displayName;

    public Player(String displayName) {
        this.displayName = displayName;
    }
}
