package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Node of a tree. resolve and collect look up entries by PackageName, and collect also applies a
 * filter.
 */
public interface ModuleNode extends jr0 {
   List getChildren();

   sk2 resolve(PackageName name);

   rg2 getType();

   boolean matches(ModuleNode other);

   Collection collect(PackageName name, Function1 filter);

   Object visit(sz2 visitor);
}
