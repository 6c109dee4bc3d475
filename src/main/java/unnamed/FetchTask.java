/*
 * km1 task whose f() takes the ux0 at scope.a.a and calls its e with the stored request, fields,
 * offset, limit and duration, then passes the result to x90.E0. A kind of 0 selects e.p; any other
 * kind selects e.m.
 */
package unnamed;

public final class FetchTask implements km1 {

    public final int kind;
    public final yw2 scope;

    public final rn3 request;

    public final o0 fields;

    public final int offset;
    public final int limit;

    public final in3 duration;

    @Override
    public final Object f() {

        return switch (this.kind) {
            case 0 ->
                x90.E0(((ux0) this.scope.a.a).e.p(this.request, this.fields, this.offset, this.limit, this.duration));
            default -> x90.E0(((ux0) this.scope.a.a).e.m(this.request, this.fields, this.offset, this.limit, this.duration));
        };
    }

    /**
     * kind is read only in f(), where it chooses between p and m.
     */
    public FetchTask(yw2 scope, rn3 request, o0 fields, int offset, int limit, in3 duration, int kind) {

        super();
        this.kind = kind;
        this.scope = scope;
        this.request = request;
        this.fields = fields;
        this.offset = offset;
        this.limit = limit;
        this.duration = duration;
    }
}
