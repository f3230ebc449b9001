package com.zenroro.caller.screen.sprite.calllog;

class AppListErrorListener implements com.a.b.x {
	final LoadMoreAppsTask parent;
	
	AppListErrorListener(final LoadMoreAppsTask parent) {
		this.parent = parent;
	} 

	@Override
	public void a(com.a.b.ad error) {
	}
}
