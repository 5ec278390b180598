package com.pritania.entity;

/**
 * Whether the user has a record of the old floor-building rounds.
 */
public class HasOldTowerRecordBean {
    private boolean hasRecord;
}
