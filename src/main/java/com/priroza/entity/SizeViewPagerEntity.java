/*
 * Mutable ViewPager size and current-item counters, both starting at 1.
 */
package com.priroza.entity;

/**
 * ViewPager的大小存储
 */
public class SizeViewPagerEntity {
    public int size = 1; //ViewPager总个数
    public int item = 1; //ViewPager当前item个数
}
