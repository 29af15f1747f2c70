/*
 * Stand-in for HMS Game Service's Games: the buoy (float window) client logs what it is told, and
 * the players client answers with the signed-in player, or fails without one.
 */
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.api.client.Status;

import standin.StandIn;

public class Games {
    public static BuoyClient getBuoyClient(Activity activity) {
        return new BuoyClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }

    public static class BuoyClient {
        public void showFloatWindow() {
            Log.i("BuoyClient", "showFloatWindow");
        }

        public void hideFloatWindow() {
            Log.i("BuoyClient", "hideFloatWindow");
        }
    }

    public static class PlayersClient {
        public Task<Player> getGamePlayer() {
            if (StandIn.account == null) {
                return new Task<>(null, new ApiException(new Status(7018)));
            }
            return new Task<>(new Player(StandIn.account), null);
        }
    }
}
