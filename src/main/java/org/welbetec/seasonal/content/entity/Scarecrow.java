package org.welbetec.seasonal.content.entity;

/**
 * Marker for scarecrows.
 */
public interface Scarecrow {}
