/*
 * Plain data for one About row: its title, click intent, optional icon and tint options.
 */
package app.about;

import android.content.Intent;

public final class AboutItem {
    public String title;

    public Intent intent;

    public Integer iconRes;

    public Integer tintRes;

    public Boolean tintAlways;

    public Boolean skipTint = tintAlways = false;
}
