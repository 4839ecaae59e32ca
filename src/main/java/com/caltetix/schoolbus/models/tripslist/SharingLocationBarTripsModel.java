/*
 * Pairs a trip id and title with two routes, route1 and route2, so code can carry both routes in
 * one object.
 */
package com.caltetix.schoolbus.models.tripslist;

public class SharingLocationBarTripsModel {

    private Integer id;
    private Route route1;
    private Route route2;
    private String title;

    public Integer getId() {
        return id;
    }

    public Route getRoute1() {
        return route1;
    }

    public Route getRoute2() {
        return route2;
    }

    public String getTitle() {
        return title;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRoute1(Route route1) {
        this.route1 = route1;
    }

    public void setRoute2(Route route2) {
        this.route2 = route2;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
