package unnamed;

public class ShowPopupRunnable implements Runnable {
    public final AppCompatDelegateImpl delegate;

    public ShowPopupRunnable(AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        this.delegate.r.showAtLocation(this.delegate.q, 55, 0, 0);
        this.delegate.d();
        if (this.delegate.j()) {
            this.delegate.q.setAlpha(0.0f);
            this.delegate.t = ViewCompat.animate(this.delegate.q).alpha(1.0f);
            this.delegate.t.setListener(new ShowAnimationListener(this));
            return;
        }
        this.delegate.q.setAlpha(1.0f);
        this.delegate.q.setVisibility(0);
    }
}
