package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Back button of the download and completed screens: finishes the activity that hosts the fragment.
 */
public class BackClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public BackClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
