package unnamed;

import android.support.v4.util.Pools;
import android.support.v4.util.SimpleArrayMap;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Represents a directed graph with dependencies between nodes.
 */
public final class DependencyGraph<T> {
  public final Pools.Pool<ArrayList<T>> listPool = new Pools.SimplePool<>(10);
  public final SimpleArrayMap<T, ArrayList<T>> dependencyMap = new SimpleArrayMap<>();
  public final ArrayList<T> sortedResult = new ArrayList<>();
  public final HashSet<T> visitedSet = new HashSet<>();

  /**
   * Adds a new node, unless it is already in the graph.
   *
   * @param node the data associated with this node.
   */
  public void addNode(final T node) {
    boolean contains = dependencyMap.indexOfKey(node) >= 0;

    if (!contains) {
      // A new node starts with a null list, which visit treats as having no dependencies.
      dependencyMap.put(node, null);
    }
  }

  /**
   * Depth-first post-order: a node's dependencies go into sorted before it. visited holds only the
   * current path, so meeting a node on it means a cycle.
   */
  public final void visit(final T node, final ArrayList<T> sorted, final HashSet<T> visited) {
    if (sorted.contains(node)) {
      return;
    }

    if (visited.contains(node)) {
      throw new RuntimeException("This graph contains cyclic dependencies");
    }

    visited.add(node);
    final ArrayList<T> dependentNodes = dependencyMap.get(node);
    if (dependentNodes != null) {
      for (int i = 0, size = dependentNodes.size(); i < size; i++) {
        visit(dependentNodes.get(i), sorted, visited);
      }
    }
    visited.remove(node);
    sorted.add(node);
  }

}
