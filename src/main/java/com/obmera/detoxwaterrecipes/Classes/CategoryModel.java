/*
 * A value holder for one recipe. The constructor takes the name, image path, ingredients, recipe
 * text, time and serving count in that order. Each getter returns one field unchanged with no
 * checks, so null or empty strings pass straight through to whatever displays or stores them.
 */
package com.obmera.detoxwaterrecipes.Classes;

import java.io.Serializable;

/**
 * One recipe; Serializable so that a list of them travels in an Intent extra.
 */
public class CategoryModel implements Serializable
{
    String cname, img, ingredient, recipe, time, serving_person;

    public CategoryModel(String cname, String img, String ingredient, String recipe, String time, String serving_person)
    {
        this.cname          = cname;
        this.img            = img;
        this.ingredient     = ingredient;
        this.recipe         = recipe;
        this.time           = time;
        this.serving_person = serving_person;
    }

    public String getCname() { return cname; }

    public String getImg() { return img; }

    public String getIngredient() { return ingredient; }

    public String getRecipe() { return recipe; }

    public String getTime() { return time; }

    public String getServing_person() { return serving_person; }
}
