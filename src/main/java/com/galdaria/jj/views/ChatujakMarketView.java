/*
 * Base class for controller-driven screens: the constructor takes the activity from the
 * controller, then runs the subclass's initLayout and initValue in that order.
 */
package com.galdaria.jj.views;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.controllers.ChatujakMarketController;
import com.galdaria.jj.utils.ApplicationConfigs;

public abstract class ChatujakMarketView implements ApplicationConfigs {
	protected ChatujakMarketController controller;
	protected ChatujakMarketActivity act;

	public ChatujakMarketView(ChatujakMarketController controller) {
		this.controller = controller;
		this.act = controller.getAct();
		
		// These run before the subclass constructor body and its field initializers, so a subclass
		// field with an initializer is reset after them, and fields assigned after super are still
		// unset here.
		initLayout();	// inflate layout resource
		initValue();
	}
	
	// prepare ui component, add listener and however ,,
	protected abstract void initLayout();	
	protected abstract void initValue();
	protected abstract void cleanUp();

}
