/*
 * Holds one province with its cities as parsed from the asset file. child lists the City entries
 * under it, each with its own id and name.
 */
package com.pelvolio.money.bean.auth;

import java.util.List;

/**
 * 省份及其城市 (assets/pro_city.json): ids are the administrative division codes.
 */
public class ProCityBean {
    private String id;
    private String name;
    private List<City> child;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<City> getChild() {
        return child;
    }

    /**
     * One city in the province's child list, with the same id and name shape as the outer type.
     */
    public static class City {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
