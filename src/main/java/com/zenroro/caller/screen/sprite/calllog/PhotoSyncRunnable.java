/*
 * Walks the contact list one step per run: it starts a PhotoLoadTask for the entry at syncIndex,
 * advances the index, and reposts itself 1600 ms later while continueSync holds and names remain.
 */
package com.zenroro.caller.screen.sprite.calllog;

class PhotoSyncRunnable implements Runnable
{
	final SyncContactPhotos	photos;

	PhotoSyncRunnable(SyncContactPhotos photos2)
	{
		this.photos = photos2;
	}

	@Override
	public void run()
	{
		PhotoLoadTask task = new PhotoLoadTask(photos, photos.photoView, photos.contactNames.get(photos.syncIndex), photos.getPhoneNumber(photos.contactNames.get(photos.syncIndex), photos), photos.syncIndex + 1);

		task.execute(photos.photoUrls.get(photos.syncIndex));
		photos.syncIndex++;

		if (photos.continueSync && photos.syncIndex < photos.contactNames.size()) photos.handler.postDelayed(this, 1600);

	}
}
