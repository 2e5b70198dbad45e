// Stand-in for the support library's preference fragment, a framework Fragment. It makes its
// preference manager V and calls V(rootKey) in onCreate; its view lists the preferences of the
// manager's screen, one row each with title, summary and check state, once message 1 arrives on
// a0 or the view is made while X is set. Y tells that the view is there.
package androidx.preference;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class b_2 extends Fragment {
    public e_2 V;
    public boolean X;
    public boolean Y;
    public final Handler a0 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                showPreferences();
            }
        }
    };
    private LinearLayout list;

    public abstract void V(String rootKey);

    public Context P() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        V = new e_2(getActivity());
        // The root key is always null here; androidx passes the key stored in the fragment's
        // arguments.
        V(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Y = true;
        if (X) {
            showPreferences();
        }
    }

    @Override
    public void onDestroyView() {
        a0.removeMessages(1);
        Y = false;
        list = null;
        super.onDestroyView();
    }

    private void showPreferences() {
        list.removeAllViews();
        // Only the screen's direct children are listed, each as a check row, so nested groups are
        // not expanded as androidx does.
        for (Preference preference : V.g.children) {
            list.addView(row(preference));
        }
    }

    private View row(final Preference preference) {
        Context context = getActivity();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        final CheckBox title = new CheckBox(context);
        title.setText(preference.title);
        title.setChecked(preference.isChecked());
        // The row takes the taps, so the box only shows the state.
        title.setClickable(false);
        TextView summary = new TextView(context);
        summary.setText(preference.summary);
        row.addView(title);
        row.addView(summary);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                title.setChecked(!title.isChecked());
                preference.setChecked(title.isChecked());
            }
        });
        return row;
    }
}
