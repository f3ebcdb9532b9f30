package com.norvarel.qukan;

/**
 * Build facts of one component.
 */
public class BuildProps {
}
