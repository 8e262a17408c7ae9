/*
 * Screen whose hooks are empty, so constructing it only stores the controller and its activity
 * through the base class.
 */
package com.galdaria.jj.views;

import com.galdaria.jj.controllers.ChatujakMarketController;

public class Favorite_subView extends ChatujakMarketView {
	

	public Favorite_subView(ChatujakMarketController controller) {
		super(controller);
	}

	@Override
	protected void initLayout() {
		}

		@Override
		protected void initValue() {
			
		}

		@Override
		protected void cleanUp() {
			
		}

	}
