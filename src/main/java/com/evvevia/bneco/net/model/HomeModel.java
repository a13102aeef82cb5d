/*
 * Groups four read-only lists: ad entries, categories, project entries and goods items. The goods
 * list reuses GoodsDetailModel as its element type.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class HomeModel {

    private List<AdBean> adList;
    private List<CategoryModel> category;
    private List<ProjectModel> project;
    private List<GoodsDetailModel> list;

    public List<AdBean> getAdList() {
        return adList;
    }

    public List<CategoryModel> getCategory() {
        return category;
    }

    public List<ProjectModel> getProject() {
        return project;
    }

    public List<GoodsDetailModel> getList() {
        return list;
    }

    /**
     * A project entry with an int id that reads 0 when never set, an image, and a url_type kept as
     * text.
     */
    public static class ProjectModel {

        private int id;
        private String img;
        private String url_type;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getUrl_type() {
            return url_type;
        }
    }
}
