package com.selrilor.myglec;

/**
 * One book as Adaptery shows it: its name and the address of its cover image.
 */
public class EbookModelClass {

    private String name;
    private String image;

    public EbookModelClass(String name, String image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
