/*
 * Copies a given collection into a new ArrayList in its iteration order; a null collection throws.
 */
package rikka.core.compat;

import java.util.ArrayList;
import java.util.Collection;

class CollectionsCompat$1 implements Function<Collection<Object>, ArrayList<Object>> {

   public CollectionsCompat$1() {}

   @Override
   public ArrayList<Object> apply(Collection<Object> collection) {
      return new ArrayList<>(collection);
   }
}
