package unnamed;

import android.support.v7.widget.RecyclerView;

public class AdapterUpdateCallback implements AdapterOps.Callback {
    public final RecyclerView recyclerView;

    public AdapterUpdateCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView.x findViewHolder(int position) {
        // A holder for which o.b(vh.b) is true is reported as absent, the same as no holder.
        RecyclerView.x vh = this.recyclerView.a(position, true);
        return vh == null ? null : (this.recyclerView.o.b(vh.b) ? null : vh);
    }

    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        this.recyclerView.a(positionStart, itemCount, payload);
        this.recyclerView.ta = true;
    }

    public void dispatchUpdate(AdapterOps.UpdateOp op) {
        // Each command code goes to a different call on w, and code 8 also passes 1. Any other
        // code is ignored.
        switch(op.cmd) {
            case 1:
                this.recyclerView.w.a(this.recyclerView, op.positionStart, op.itemCount);
                break;
            case 2:
                this.recyclerView.w.b(this.recyclerView, op.positionStart, op.itemCount);
                break;
            case 4:
                this.recyclerView.w.a(this.recyclerView, op.positionStart, op.itemCount, op.payload);
                break;
            case 8:
                this.recyclerView.w.a(this.recyclerView, op.positionStart, op.itemCount, 1);
        }

    }
}
