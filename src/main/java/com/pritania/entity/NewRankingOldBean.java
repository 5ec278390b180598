package com.pritania.entity;

import java.util.List;

/**
 * One floor-building round. status 1 runs, 2 has ended with its reward unclaimed, 3 is claimed;
 * countDown is in milliseconds; takeCount is the free tries left and limit the tries bought with
 * active in this period; list runs from the highest floor count down; jumpInfo is the user's own
 * place.
 */
public class NewRankingOldBean {
    private int id;
    private int type;
    private int status;
    private String num;
    private long countDown;
    private int takeCount;
    private int limit;
    private List<Item> list;
    private JumpInfo jumpInfo;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getNum() {
        return num;
    }

    public long getCountDown() {
        return countDown;
    }

    public int getTakeCount() {
        return takeCount;
    }

    public int getLimit() {
        return limit;
    }

    public List<Item> getList() {
        return list;
    }

    public JumpInfo getJumpInfo() {
        return jumpInfo;
    }

    public static class Item {
        private String img;
        private String name;
        private int count;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }

    public static class JumpInfo {
        private int position;
        private String img;
        private int count;

        public int getPosition() {
            return position;
        }

        public String getImg() {
            return img;
        }

        public int getCount() {
            return count;
        }
    }
}
