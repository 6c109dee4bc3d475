package unnamed;

import java.util.List;

/** A selection among pages, which shows its pages in their order. */
public interface PageSelection {
    List getPages();
}
