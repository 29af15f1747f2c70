package demo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web address (agreements, privacy policy, links from the game) in the browser.
 */
public class openHtml {

    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    /**
     * init must run first. The url goes to whichever app handles ACTION_VIEW for it.
     */
    public void openUrl(String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
