package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Re-applies each child's stored x and y, but only for children whose origin is at the centre, so
 * their placement is recomputed.
 */
class ArrangementRefresher implements Runnable { final AndroidViewComponent arrangement; ArrangementRefresher(AndroidViewComponent arrangement) { this.arrangement = arrangement; } @Override public void run() { Iterator<AndroidViewComponent> localIterator = ((ArrayList<AndroidViewComponent>) ((AbsoluteArrangement) arrangement).childComponents).iterator(); while ( localIterator.hasNext()) { AndroidViewComponent localPlacementSpec = localIterator.next(); if (localPlacementSpec.OriginAtCenter()) { localPlacementSpec.setPosition(localPlacementSpec.x, localPlacementSpec.y); } } } }
