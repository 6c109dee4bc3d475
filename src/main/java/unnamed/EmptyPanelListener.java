/*
 * A do-nothing implementation of the list panel state. Every action method ignores its arguments,
 * both list getters return the same shared value n61.k, and there is no selection. The panel
 * always reports itself as empty and not loading. The title and style are fixed values built once
 * in the constructor and returned unchanged.
 */
package unnamed;

import java.util.List;

public final class EmptyPanelListener implements ListPanelState {
    public final PanelTitle title;
    public final FilterItem mainStyle;

    public EmptyPanelListener() {
        this.title = new PanelTitle(-16777216, "");
        this.mainStyle = new FilterItem("", "", -16777216, "main", false, false, 0);
    }

    public void selectItem(TreeNodeItem node) {
    }

    public void removeItem(TreeNodeItem node) {
    }

    public void openItem(TreeNodeItem node) {
    }

    public void expandItem(TreeNodeItem node) {
    }

    public void collapseItem(TreeNodeItem node) {
    }

    public void refresh() {
    }

    public List getItems() {
        return n61.k;
    }

    public List getFilters() {
        return n61.k;
    }

    public PanelTitle getTitle() {
        return this.title;
    }

    public FilterItem getStyle() {
        return this.mainStyle;
    }

    public PanelSelection getSelection() {
        // Always null, so callers must handle a missing selection.
        return null;
    }

    public void expandAll() {
    }

    public void reload() {
    }

    public void updateRange(int index, int count) {
    }

    public void clearSelection() {
    }

    /**
     * The style is ignored, so getStyle keeps returning the constructor's value.
     */
    public void setStyle(FilterItem style) {
    }

    public boolean isEmpty() {
        return true;
    }

    public boolean isLoading() {
        return false;
    }

    public void setListener(TreeChangeListener listener) {
    }

    public void collapseAll() {
    }
}
