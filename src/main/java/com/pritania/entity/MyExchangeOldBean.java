package com.pritania.entity;

import java.util.List;

/**
 * The user's exchanges of the old floor-building rounds; status 3 is done.
 */
public class MyExchangeOldBean {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String name;
        private int status;

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }
    }
}
