/*
 * Menu is one cached screen that keeps its menu actors in public static fields so that other
 * classes can reach them. showScreen() builds it once, and exit() drops the cache so the next
 * showScreen() builds new actors. With clType "0", or clType "1" and any Um_Number but "3", the
 * menu shows at once. With clType "1" and Um_Number "3", the Loading screen covers it for five
 * seconds first. The back key closes an open panel, or saves the timer and exits.
 */
package com.yg.xmxx.game;

import com.dorvitia.mypay.MymmPay;
import com.dorvitia.mypay.RecordOpreate;
import com.dorvitia.payconfig.PayConfig;
import com.yg.xmxx.Game;
import com.yg.xmxx.GameScreen;

public class Menu extends GameScreen.MultiScreen {

	public static MenuBg bg;
	public static MenuButton button;
	public static MenuCdkey cdkey;
	public static MenuFirework firework;
	public static MenuHelp help ;
	public static MenuShop shop ;
	public static MenuPresentNew present;
	public static Menu screen;
	public static Loading load;
	

	public static void showScreen() {
		if (screen == null) {
			screen = new Menu();
		}
		Game.screen.setScreen(screen);

	}

	public static void exit() {
		screen = null;
	}

	/**
	 * Every panel is created before the branch, so onBackPressed can test them even if they were
	 * never added; with a clType other than "0" or "1", no actor is added at all.
	 */
	private Menu() {

		 bg = new MenuBg();
		 button = new MenuButton();
		 firework = new MenuFirework();
		 help = new MenuHelp();
		 cdkey = new MenuCdkey();
		 shop = new MenuShop();
		 present = new MenuPresentNew();
		if (MymmPay.getInstance().clType.equals("0")) {
			addActor(bg);
			addActor(button);
			addActor(firework);
			Game.player.playMusic(Game.assets.music_bgm);
			PayConfig.getInstance().enterGameWinPay();
		}else if(MymmPay.getInstance().clType.equals("1")){
			// load is static, so the delayed task removes whichever Loading was stored last.
			load = new Loading();
			if (MymmPay.getInstance().Um_Number.equals("3")) {
				addActor(load);
				
				// show the loading screen for 5 seconds, then the menu and the daily sign-in check
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							Thread.sleep(5000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// the stage is changed only on the render thread
						Game.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								load.remove();
						
								addActor(bg);
								addActor(button);
								addActor(firework);
								Game.player.playMusic(Game.assets.music_bgm);
						
						
								// Both records must parse as numbers, or this throws on the render
								// thread. Example: with signTime 0, any current time passes the
								// one-day test of 86400000 ms, so the count goes up by one and
								// both records are rewritten.
								long b = Long.valueOf(RecordOpreate
										.getInstance().getData(
												RecordOpreate.getInstance().signTime));
								int date = Integer.valueOf(RecordOpreate.getInstance().getData(RecordOpreate.getInstance().hasSignDate));
								System.out.println("-----------date--------------"+date);
								System.out.println("-----------b--------------"+b);
								System.out.println("-----------System.currentTimeMillis()--------------"+System.currentTimeMillis());
								System.out.println("-----------xctime--------------"+(System.currentTimeMillis() - b));
								// at least one day since the last sign-in
								if (System.currentTimeMillis() - b >= 86400000) {
									date = date + 1;
									RecordOpreate
											.getInstance()
											.saveData(
													RecordOpreate.getInstance().hasSignDate,
													date + "");
									RecordOpreate
											.getInstance()
											.saveData(
													RecordOpreate.getInstance().signTime,
													System.currentTimeMillis() + "");
									MymmPay.getInstance().winSignDate();
								}
							}
						});
					}
				}).start();
				
				
				
			}else {
				addActor(bg);
				addActor(button);
				addActor(firework);
				Game.player.playMusic(Game.assets.music_bgm);
			}
		}
	}
	

	@Override
	public void onBackPressed() {
		// Panels are checked in the order help, cdkey, shop, and only the first one found attached
		// is removed on each press.
		if (help.getParent() != null) {
			help.remove();
		}else if (cdkey.getParent() != null) {
			cdkey.remove();
			
		}else if (shop.getParent() != null) {
			shop.remove();
			
		}else {
			// The in-memory timer is written to settings before exiting, so its value outlives
			// this process.
			Game.setting.setCurrentLeftTime(Game.currentLeftTime);
			MymmPay.getInstance().exitGame();
		}
		
	}

	
}
