/*
 * Empty class with no fields or methods.
 */
package com.norvarel.framework.ui.recycle;

public class BaseRecycleBuilder {
}
