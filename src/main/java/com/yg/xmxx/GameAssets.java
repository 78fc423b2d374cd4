/*
 * Loads and holds every font, sound, music track and texture the game uses, as public fields that
 * other classes read directly. An instance comes only from the package-private create factory, and
 * Game.create calls it once and then calls loadAssets. Until loadAssets returns, every field is
 * null. Every texture and font page gets linear filtering, because each stage stretches a 480x800
 * virtual screen onto the device and linear sampling keeps scaled images smooth. One texture is
 * loaded only for one value of the pay singleton's clType, so that field can stay null.
 */
package com.yg.xmxx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.dorvitia.mypay.MymmPay;

public class GameAssets {

    /**
     * Package-private, so only classes in com.yg.xmxx can build the instance.
     */
    static GameAssets create() {
        return new GameAssets();
    }

    /**
     * Private, so create is the only way to get an instance.
     */
    private GameAssets() {

    }

    /**
     * Bitmap fonts, each built from a .fnt descriptor and one page image, and each filtered
     * through its page texture.
     */
    public BitmapFont white_font;
    public BitmapFont black_font;
    public BitmapFont blue_font;

    /**
     * Music streams from its file while playing, whereas the Sound fields below are decoded fully
     * into memory for short effects that can be replayed quickly.
     */
    public Music music_bgm;
    public Sound sound_beep;
    public Sound sound_clear;
    public Sound sound_coin;
    public Sound sound_coinsin;
    public Sound sound_combo_1;
    public Sound sound_combo_2;
    public Sound sound_combo_3;
    public Sound sound_fireworks_01;
    public Sound sound_fireworks_02;
    public Sound sound_fireworks_03;
    public Sound sound_landing;
    public Sound sound_nextgame;
    public Sound sound_pop;
    public Sound sound_propbomb;
    public Sound sound_proppaint;
    public Sound sound_proprainbow;
    public Sound sound_readygo;
    public Sound sound_select;
    public Sound sound_Effect_018;

    /**
     * Textures hold GPU memory. The ones below all come from the image folder and are created by
     * loadAssets.
     */
    public Texture bg_menu;
    public Texture bg_popstar;
    public Texture bg_menu_title;
    public Texture bg_menu_new;

    public Texture star_blue;
    public Texture star_blue_heart;
    public Texture star_green;
    public Texture star_green_heart;
    public Texture star_purple;
    public Texture star_purple_heart;
    public Texture star_red;
    public Texture star_red_heart;
    public Texture star_yellow;
    public Texture star_yellow_heart;

    public Texture prompt_zhan;
    public Texture prompt_niub;
    public Texture prompt_diaozhatian;
    public Texture prompt_level_clear;

    public Texture button_start;
    public Texture button_ctnu;
    public Texture button_shop;
    public Texture button_sound_on;
    public Texture button_sound_off;
    public Texture button_help;
    public Texture button_cdkey;
    public Texture button_present;

    public Texture prop_diamond;
    public Texture prop_diamond_bg;
    public Texture prop_add;
    public Texture prop_pause;
    public Texture prop_bomb;
    public Texture prop_paint;
    public Texture prop_rainbow;
    public Texture prop_paint_bg;
    public Texture prop_paint_arrow;
    public Texture prop_paint_back;

    public Texture dialog_bg;
    public Texture dialog_bg2;
    public Texture dialog_close;
    public Texture dialog_shadow;
    public Texture dialog_pay;
    public Texture dialog_lingqu;
    public Texture dialog_zengsong;
    public Texture dialog_text_bg;
    public Texture dialog_title_bg;
    public Texture dialog_title_cdkey;
    public Texture dialog_title_help;
    public Texture dialog_title_lottery;
    public Texture dialog_title_pause;
    public Texture dialog_title_present;
    public Texture dialog_title_privilege;
    public Texture dialog_title_shop;
    public Texture dialog_pause_back;
    public Texture dialog_pause_keep;
    public Texture dialog_pause_keep_circle;
    public Texture dialog_over_title;
    public Texture dialog_over_keep;
    public Texture dialog_help_1;
    public Texture dialog_help_2;
    public Texture dialog_shop_item;
    public Texture dialog_shop_money;

    /**
     * Stays null unless clType is "1" when assets load, so code that draws it must check for null
     * first.
     */
    public Texture load;

    /**
     * Both come from the extendsImage folder and, unlike load, are always loaded.
     */
    public Texture box_gh;
    public Texture box_bx;



    /**
     * Must run on the thread that owns the GL context, since creating a Texture uploads it to the
     * GPU; Game.create runs there. A missing file makes its constructor throw, and every field
     * assigned after that point stays null. The order of the groups below does not matter beyond
     * that.
     */
    public void loadAssets() {
        // The last argument, false, keeps the glyphs unflipped, matching the y-up camera the
        // stages use.
        white_font = new BitmapFont(Gdx.files.internal("font/white_font.fnt"), Gdx.files.internal("font/white_font.png"), false);
        // The font's page texture is filtered like the others, so text stays smooth when the stage
        // is stretched.
        setFilter(white_font.getRegion().getTexture());

        black_font = new BitmapFont(Gdx.files.internal("font/black_font.fnt"), Gdx.files.internal("font/black_font.png"), false);
        setFilter(black_font.getRegion().getTexture());

        blue_font = new BitmapFont(Gdx.files.internal("font/blue_font.fnt"), Gdx.files.internal("font/blue_font.png"), false);
        setFilter(blue_font.getRegion().getTexture());

        // Paths resolve against the internal, read-only assets folder.
        music_bgm = Gdx.audio.newMusic(Gdx.files.internal("music/bgm.ogg"));
        sound_beep = Gdx.audio.newSound(Gdx.files.internal("music/beep.ogg"));
        sound_clear = Gdx.audio.newSound(Gdx.files.internal("music/clear.ogg"));
        sound_coin = Gdx.audio.newSound(Gdx.files.internal("music/coin.ogg"));
        sound_coinsin = Gdx.audio.newSound(Gdx.files.internal("music/coinsin.ogg"));
        sound_combo_1 = Gdx.audio.newSound(Gdx.files.internal("music/combo_1.ogg"));
        sound_combo_2 = Gdx.audio.newSound(Gdx.files.internal("music/combo_2.ogg"));
        sound_combo_3 = Gdx.audio.newSound(Gdx.files.internal("music/combo_3.ogg"));
        sound_fireworks_01 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_01.ogg"));
        sound_fireworks_02 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_02.ogg"));
        sound_fireworks_03 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_03.ogg"));
        sound_landing = Gdx.audio.newSound(Gdx.files.internal("music/landing.ogg"));
        sound_nextgame = Gdx.audio.newSound(Gdx.files.internal("music/nextgame.ogg"));
        sound_pop = Gdx.audio.newSound(Gdx.files.internal("music/pop.ogg"));
        sound_propbomb = Gdx.audio.newSound(Gdx.files.internal("music/propbomb.ogg"));
        sound_proppaint = Gdx.audio.newSound(Gdx.files.internal("music/proppaint.ogg"));
        sound_proprainbow = Gdx.audio.newSound(Gdx.files.internal("music/proprainbow.ogg"));
        sound_readygo = Gdx.audio.newSound(Gdx.files.internal("music/readygo.ogg"));
        sound_select = Gdx.audio.newSound(Gdx.files.internal("music/select.ogg"));
        sound_Effect_018 = Gdx.audio.newSound(Gdx.files.internal("music/Effect_018.ogg"));

        // The Texture(String) constructor also reads an internal file. Backgrounds are JPEG, which
        // has no alpha channel, while the rest are PNG.
        bg_menu = new Texture("image/bg_menu.jpg");
        bg_popstar = new Texture("image/bg_popstar.jpg");
        bg_menu_title = new Texture("image/bg_menu_title.png");
        bg_menu_new = new Texture("image/bg_menu_new.png");
        // Filtering is a property of each texture and must be set after creation; without it a
        // texture keeps libGDX's default nearest filtering, which looks blocky when scaled.
        setFilter(bg_menu);
        setFilter(bg_popstar);
        setFilter(bg_menu_title);
        setFilter(bg_menu_new);

        star_blue = new Texture("image/star_blue.png");
        star_blue_heart = new Texture("image/star_blue_heart.png");
        star_green = new Texture("image/star_green.png");
        star_green_heart = new Texture("image/star_green_heart.png");
        star_purple = new Texture("image/star_purple.png");
        star_purple_heart = new Texture("image/star_purple_heart.png");
        star_red = new Texture("image/star_red.png");
        star_red_heart = new Texture("image/star_red_heart.png");
        star_yellow = new Texture("image/star_yellow.png");
        star_yellow_heart = new Texture("image/star_yellow_heart.png");
        setFilter(star_blue);
        setFilter(star_blue_heart);
        setFilter(star_green);
        setFilter(star_green_heart);
        setFilter(star_purple);
        setFilter(star_purple_heart);
        setFilter(star_red);
        setFilter(star_red_heart);
        setFilter(star_yellow);
        setFilter(star_yellow_heart);

        prompt_zhan = new Texture("image/prompt_zhan.png");
        prompt_niub = new Texture("image/prompt_niub.png");
        prompt_diaozhatian = new Texture("image/prompt_diaozhatian.png");
        prompt_level_clear = new Texture("image/prompt_level_clear.png");
        setFilter(prompt_zhan);
        setFilter(prompt_niub);
        setFilter(prompt_diaozhatian);
        setFilter(prompt_level_clear);

        button_start = new Texture("image/button_start.png");
        button_ctnu = new Texture("image/button_ctnu.png");
        button_shop = new Texture("image/button_shop.png");
        button_sound_on = new Texture("image/button_sound_on.png");
        button_sound_off = new Texture("image/button_sound_off.png");
        button_help = new Texture("image/button_help.png");
        button_cdkey = new Texture("image/button_cdkey.png");
        button_present = new Texture("image/button_present.png");
        setFilter(button_start);
        setFilter(button_ctnu);
        setFilter(button_shop);
        setFilter(button_sound_on);
        setFilter(button_sound_off);
        setFilter(button_help);
        setFilter(button_cdkey);
        setFilter(button_present);

        prop_diamond = new Texture("image/prop_diamond.png");
        prop_diamond_bg = new Texture("image/prop_diamond_bg.png");
        prop_add = new Texture("image/prop_add.png");
        prop_pause = new Texture("image/prop_pause.png");
        prop_bomb = new Texture("image/prop_bomb.png");
        prop_paint = new Texture("image/prop_paint.png");
        prop_rainbow = new Texture("image/prop_rainbow.png");
        prop_paint_bg = new Texture("image/prop_paint_bg.png");
        prop_paint_arrow = new Texture("image/prop_paint_arrow.png");
        prop_paint_back = new Texture("image/prop_paint_back.png");
        setFilter(prop_diamond);
        setFilter(prop_diamond_bg);
        setFilter(prop_add);
        setFilter(prop_pause);
        setFilter(prop_bomb);
        setFilter(prop_paint);
        setFilter(prop_rainbow);
        setFilter(prop_paint_bg);
        setFilter(prop_paint_arrow);
        setFilter(prop_paint_back);

        dialog_bg = new Texture("image/dialog_bg.png");
        dialog_bg2 = new Texture("image/dialog_bg2.png");
        dialog_close = new Texture("image/dialog_close.png");
        dialog_shadow = new Texture("image/dialog_shadow.png");
        // The field name and the file name differ here: dialog_pay is loaded from pic_buy.png.
        dialog_pay = new Texture("image/pic_buy.png");
        dialog_lingqu = new Texture("image/dialog_lingqu.png");
        dialog_zengsong = new Texture("image/dialog_zengsong.png");
        dialog_text_bg = new Texture("image/dialog_text_bg.png");
        dialog_title_bg = new Texture("image/dialog_title_bg.png");
        dialog_title_cdkey = new Texture("image/dialog_title_cdkey.png");
        dialog_title_help = new Texture("image/dialog_title_help.png");
        dialog_title_lottery = new Texture("image/dialog_title_lottery.png");
        dialog_title_pause = new Texture("image/dialog_title_pause.png");
        dialog_title_present = new Texture("image/dialog_title_present.png");
        dialog_title_privilege = new Texture("image/dialog_title_privilege.png");
        dialog_title_shop = new Texture("image/dialog_title_shop.png");

        setFilter(dialog_bg);
        setFilter(dialog_bg2);
        setFilter(dialog_close);
        setFilter(dialog_shadow);
        setFilter(dialog_pay);
        setFilter(dialog_lingqu);
        setFilter(dialog_zengsong);
        setFilter(dialog_text_bg);
        setFilter(dialog_title_bg);
        setFilter(dialog_title_cdkey);
        setFilter(dialog_title_help);
        setFilter(dialog_title_lottery);
        setFilter(dialog_title_pause);
        setFilter(dialog_title_present);
        setFilter(dialog_title_privilege);
        setFilter(dialog_title_shop);

        dialog_pause_back = new Texture("image/dialog_pause_back.png");
        dialog_pause_keep = new Texture("image/dialog_pause_keep.png");
        dialog_pause_keep_circle = new Texture("image/dialog_pause_keep_circle.png");

        setFilter(dialog_pause_back);
        setFilter(dialog_pause_keep);
        setFilter(dialog_pause_keep_circle);

        dialog_over_title = new Texture("image/dialog_over_title.png");
        dialog_over_keep = new Texture("image/dialog_over_keep.png");
        setFilter(dialog_over_title);
        setFilter(dialog_over_keep);

        dialog_help_1 = new Texture("image/dialog_help_1.png");
        dialog_help_2 = new Texture("image/dialog_help_2.png");
        setFilter(dialog_help_1);
        setFilter(dialog_help_2);

        dialog_shop_item = new Texture("image/dialog_shop_item.png");
        dialog_shop_money = new Texture("image/dialog_shop_money.png");
        setFilter(dialog_shop_item);
        setFilter(dialog_shop_money);

        // the load texture is only used when the pay channel type is "1"
        if (MymmPay.getInstance().clType.equals("1")) {
            load = new Texture("extendsImage/load.png");
            setFilter(load);
        }

        // These two are loaded whatever clType holds.
        box_bx = new Texture("extendsImage/box_bx.png");
        setFilter(box_bx);
        box_gh = new Texture("extendsImage/box_gh.png");
        setFilter(box_gh);
    }

    /**
     * Linear for both minification and magnification, so when the 480x800 scene is drawn larger or
     * smaller, neighbouring texels are blended rather than repeated. No mipmaps are generated, so
     * only this one filtering mode applies at every scale.
     */
    private void setFilter(Texture texture) {
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

}
