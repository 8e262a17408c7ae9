/*
 * Base class for the screen controllers. It keeps the owning activity and, from its constructor,
 * calls initLayout before initValue.
 */
package com.galdaria.jj.controllers;

import com.galdaria.jj.ChatujakMarketActivity;

public abstract class ChatujakMarketController {
	protected ChatujakMarketActivity act;
	public ChatujakMarketController(ChatujakMarketActivity act) {
		this.act = act;
		initController();
	}
	
	/*
	 * default order
	 */
	protected void initController(){
		initLayout();	
		initValue();
	}
	
	abstract void initLayout();
	
	abstract void initValue();
	
	public ChatujakMarketActivity getAct() {return act;}
	
	public abstract void cleanUp();
}
