/*
 * Looks up entries across several resolvers in order and remembers the first resolver that finds
 * an entry.
 */
package com.google.appinventor.components.runtime;

public class ResolverChain extends RegexBase {
  private EntryResolver cached = null;

  private final EntryResolver[] resolvers;
  public ResolverChain(EntryResolver[] resolvers) {
    this.resolvers = resolvers;
  }

  /**
   * 已缓存提供方时只在该提供方中查找；
   * 否则依次查找，并缓存首个找到条目的提供方。
   *
   * @param name 条目名（待获取）。
   * @return 查找到的条目，未找到时为 null。
   */
  @Override
  public StoredEntry resolve(String name) {
    // Once a resolver is cached, only that resolver is asked; a miss there returns null without
    // falling back to the others.
    if(cached != null) {
      StoredEntry entry = cached.resolve(name);
      if(entry != null) {
        return entry;
      }
    } else {
      // An empty array leaves cached as null, and every name then resolves to null.
      for(EntryResolver resolver : resolvers) {
        StoredEntry entry = resolver.resolve(name);
        if(entry != null) {
          cached = resolver;
          return entry;
        }
      }
    }
    return null;
  }
}
