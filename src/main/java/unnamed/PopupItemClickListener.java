/*
 * Click handler for a spinner's drop-down list: it selects the clicked row, forwards the click to
 * the spinner's own item click listener when one is set, and then closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final SpinnerPopup.DropDownPopup holder;

    public PopupItemClickListener(final SpinnerPopup.DropDownPopup holder, final SpinnerPopup spinnerPopup) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        this.holder.spinner.setSelection(position);
        // performItemClick is called only when a listener exists, and it passes the adapter's id
        // for the row.
        if (this.holder.spinner.getOnItemClickListener() != null) {
            this.holder.spinner.performItemClick(view, position, this.holder.adapter.getItemId(position));
        }
        this.holder.dismiss();
    }
}
