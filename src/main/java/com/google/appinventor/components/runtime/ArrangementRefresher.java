/*
 * Runnable that casts the stored arrangement to AbsoluteArrangement and walks its child
 * components, calling setPosition again with the stored x and y of each child whose OriginAtCenter
 * is true.
 */
package com.google.appinventor.components.runtime;

import java.util.Iterator;

class ArrangementRefresher implements Runnable { final AndroidViewComponent arrangement; ArrangementRefresher(AndroidViewComponent arrangement) { this.arrangement = arrangement; } @Override public void run() { Iterator<AndroidViewComponent> iterator = ((AbsoluteArrangement) arrangement).childComponents.iterator(); while ( iterator.hasNext()) { AndroidViewComponent child = iterator.next(); if (child.OriginAtCenter()) { child.setPosition(child.x, child.y); } } } }
