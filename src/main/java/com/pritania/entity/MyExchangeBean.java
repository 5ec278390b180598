/*
 * The exchange list as MyHttpUtil's Gson parses it from the server: a list of items that each
 * carry only a name.
 */
package com.pritania.entity;

import java.util.List;

public class MyExchangeBean {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String name;

        public String getName() {
            return name;
        }
    }
}
