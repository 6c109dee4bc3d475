package unnamed;

/** A state of the editor's list panel: its items and lists, its title and the selected list's style. */
public interface ListPanelState {
}
