/*
 * vw0 subclass whose a0() and c() both return the same ww0, built by a t1 with tag 14 through
 * a12.n0 in PUBLICATION mode. X returns a new instance made from q, V() and the new params, with
 * its own lazy value.
 */
package unnamed;

public class ScopedViewModel extends vw0 {

    public final jj2 lazyViewModel;

    @Override
    public final jw0 a0() {
        return (ww0) this.lazyViewModel.getValue();
    }

    @Override
    public final fd2 c() {
        return (ww0) this.lazyViewModel.getValue();
    }

    public ScopedViewModel copyWithParams(ob2 params) {
        return new ScopedViewModel(this.q, this.V(), params);
    }

    @Override
    public tv0 X(ob2 params) {
        return this.copyWithParams(params);
    }

    public ScopedViewModel(jc2 owner, uk3 extras, ob2 params) {
        super(owner, extras, params);

        this.lazyViewModel = a12.n0(zk2.PUBLICATION, new t1(14, this));
    }
}
