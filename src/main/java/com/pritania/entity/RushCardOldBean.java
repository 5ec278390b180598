/*
 * Wraps one sprint card, with its own id and a queueId, read only through getters. sprintCard is
 * null when the parsed data has none.
 */
package com.pritania.entity;

public class RushCardOldBean {
    private SprintCard sprintCard;

    public SprintCard getSprintCard() {
        return sprintCard;
    }

    public static class SprintCard {
        private int id;
        private int queueId;

        public int getId() {
            return id;
        }

        public int getQueueId() {
            return queueId;
        }
    }
}
