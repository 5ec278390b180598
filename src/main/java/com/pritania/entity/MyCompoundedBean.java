/*
 * A list of items, each with an int id, a name and an image string, read only through getters. The
 * list is null when nothing filled it.
 */
package com.pritania.entity;

import java.util.List;

public class MyCompoundedBean {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private int id;
        private String name;
        private String image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
