package unnamed;

/** What a list panel has selected; a panel with nothing selected gives none. */
public interface PanelSelection {
}
