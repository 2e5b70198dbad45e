/*
 * Starts a row's intent from the builder's context when it is tapped; any exception from
 * startActivity is caught and ignored, so the tap then does nothing.
 */
package app.about;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final AboutPageBuilder builder;

    public final AboutItem item;

    @Override
    public final void onClick(View view) {
        try {
            this.builder.context.startActivity(this.item.intent);
        } catch (Exception exception) {}
    }

    public ItemClickListener(AboutPageBuilder builder, AboutItem item) {
        this.builder = builder;
        this.item = item;
    }
}
