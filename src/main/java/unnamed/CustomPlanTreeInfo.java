/*
 * Immutable holder for one plan tree's titles, identifier, edit and delete permissions, color and
 * lexorank, read through the PlanTreeInfo getters. equals, hashCode and toString all cover the
 * same seven fields, so two instances built from identical arguments are equal and hash alike.
 */
package unnamed;

public final class CustomPlanTreeInfo implements PlanTreeInfo {
    public final boolean deletable;
    public final boolean editable;
    public final int color;
    public final String title;
    public final String titleShort;
    public final String planTreeId;
    public final String lexorank;

    /**
     * Arguments are stored as given with no checks, but hashCode dereferences title and lexorank,
     * so those two must be non-null for hashing.
     */
    public CustomPlanTreeInfo(String title, String titleShort, String planTreeId, boolean editable, boolean deletable, int color, String lexorank) {
        this.title = title;
        this.titleShort = titleShort;
        this.planTreeId = planTreeId;
        this.editable = editable;
        this.deletable = deletable;
        this.color = color;
        this.lexorank = lexorank;
    }

    @Override
    public final String getPlanTreeId() {
        return this.planTreeId;
    }

    @Override
    public final boolean isDeletable() {
        return this.deletable;
    }

    @Override
    public final String getTitleShort() {
        return this.titleShort;
    }

    @Override
    public final boolean isEditable() {
        return this.editable;
    }

    @Override
    public final String getLexorank() {
        return this.lexorank;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomPlanTreeInfo)) {
            return false;
        }
        CustomPlanTreeInfo customPlanTreeInfo = (CustomPlanTreeInfo) other;
        // The three ids and titles and the lexorank go through p22.a, while the two flags and the
        // color are compared with ==; a matching planTreeId alone does not make two instances
        // equal.
        return p22.a(this.title, customPlanTreeInfo.title) && p22.a(this.titleShort, customPlanTreeInfo.titleShort) && p22.a(this.planTreeId, customPlanTreeInfo.planTreeId) && this.editable == customPlanTreeInfo.editable && this.deletable == customPlanTreeInfo.deletable && this.color == customPlanTreeInfo.color && p22.a(this.lexorank, customPlanTreeInfo.lexorank);
    }

    @Override
    public final int getColor() {
        return this.color;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final int hashCode() {
        // Starts from title, titleShort and planTreeId folded by HashUtil.combineHash, then mixes
        // in editable, deletable, color and finally lexorank, with a multiply by 31 between steps.
        return this.lexorank.hashCode() + ((Integer.hashCode(this.color) + ((Boolean.hashCode(this.deletable) + ((Boolean.hashCode(this.editable) + HashUtil.combineHash(HashUtil.combineHash(this.title.hashCode() * 31, 31, this.titleShort), 31, this.planTreeId)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Yields text that begins like CustomPlanTreeInfo(title=A, titleShort=a, planTreeId=1,
        // editable=true, ...; the lexorank and the closing parenthesis are handed to
        // MergeModeHelper.finish.
        StringBuilder builder = TextUtil.builder("CustomPlanTreeInfo(title=", this.title, ", titleShort=", this.titleShort, ", planTreeId=");
        builder.append(this.planTreeId);
        builder.append(", editable=");
        builder.append(this.editable);
        builder.append(", deletable=");
        builder.append(this.deletable);
        builder.append(", color=");
        builder.append(this.color);
        builder.append(", lexorank=");
        return MergeModeHelper.finish(builder, this.lexorank, ")");
    }
}
