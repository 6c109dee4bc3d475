package unnamed;

/** A plan tree (list) as the filters sheet shows it. */
public interface PlanTreeInfo {
    String getPlanTreeId();

    boolean isDeletable();

    String getTitleShort();

    boolean isEditable();

    String getLexorank();

    int getColor();

    String getTitle();
}
