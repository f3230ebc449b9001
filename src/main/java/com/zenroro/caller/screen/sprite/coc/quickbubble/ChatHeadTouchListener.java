/*
 * Handles dragging, tapping and dismissal of the floating chat head owned by ChatHeadService.
 * ACTION_DOWN records where the touch and the head started and schedules the long-press runnable.
 * ACTION_MOVE moves the head by the finger's offset; after a long press, it pins the head onto an
 * enlarged remove target while the finger is in the bottom-centre zone. ACTION_UP stops the
 * service if the head is on the target. Otherwise it opens the options for a short, still tap,
 * then clamps the head vertically and snaps it to an edge.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class ChatHeadTouchListener implements View.OnTouchListener {

    final ChatHeadService service;

    long downTime;
    long clickTime;
    /**
     * Set only by ChatHeadLongPressRunnable; the remove zone is checked only while this is true.
     */
    boolean longPressed;
    /**
     * True while the head is pinned to the remove target, so the next ACTION_UP stops the service
     * instead of snapping.
     */
    boolean removing;

    /**
     * Remove image size captured at touch-down; it is restored on release and is the base for the
     * 1.5x enlargement.
     */
    int initialWidth;
    int initialHeight;
    Handler handler;
    Runnable longPressRunnable;

    ChatHeadTouchListener(ChatHeadService service) {
        this.service = service;
        downTime = 0;
        clickTime = 0;
        longPressed = false;
        removing = false;
        initialWidth = 0;
        initialHeight = 0;
        handler = new Handler();
        longPressRunnable = new ChatHeadLongPressRunnable(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        WindowManager.LayoutParams paramsT = (WindowManager.LayoutParams) service.chatHeadView.getLayoutParams();

        int x_cord = (int) event.getRawX();
        int y_cord = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                // Unless ACTION_UP cancels it, the runnable fires at 600 ms whether the finger is
                // still or moving, so a slow drag also turns into a long press.
                handler.postDelayed(longPressRunnable, 600);

                initialWidth = service.removeImage.getLayoutParams().width;
                initialHeight = service.removeImage.getLayoutParams().height;

                //remember the initial touch position.
                service.touchDownX = x_cord;
                service.touchDownY = y_cord;

                //remember the initial position of the chat head
                service.headStartX = paramsT.x;
                service.headStartY = paramsT.y;

                break;
            case MotionEvent.ACTION_UP:
                longPressed = false;

                service.removeView.setVisibility(View.GONE);

                service.removeImage.getLayoutParams().height = initialHeight;
                service.removeImage.getLayoutParams().width = initialWidth;

                // Cancels a long press that has not fired yet, so a release before 600 ms never
                // shows the remove target.
                handler.removeCallbacks(longPressRunnable);

                if (removing) {
                    if (OptionsActivity.isVisible) {
                        // Closes an open options screen before the service stops;
                        // parseBoolean(null) returns false, so isVisible ends up false.
                        OptionsActivity.instance.onBackPressed();
                        OptionsActivity.instance = null;
                        OptionsActivity.isVisible = Boolean
                                .parseBoolean(null);
                    }
                    service.stopService(new Intent(service, ChatHeadService.class));
                    removing = false;
                    break;
                }


                int Xdiff = x_cord - service.touchDownX;
                int Ydiff = y_cord - service.touchDownY;

                // A tap needs under 15 px of movement on both axes and under 180 ms from down to
                // up. For example, a 10 px drift released after 120 ms opens the options, but the
                // same touch held for 200 ms does not. Both cases still clamp and snap below.
                if (Math.abs(Xdiff) < 15 && Math.abs(Ydiff) < 15) {
                    clickTime = System.currentTimeMillis();
                    if (clickTime - downTime < 180) {
                        service.openOptions();
                    }
                }

                int newY = service.headStartY + Ydiff;
                int margin = service.getDpOffset();

                // Keeps the head on screen vertically; with screen height 1920, head height 150
                // and a margin of 30, any newY above 1740 becomes 1740, and a negative newY
                // becomes 0.
                if (newY < 0)
                    newY = 0;
                else if (newY + service.chatHeadView.getHeight() + margin > service.screenSize.y)
                    newY = service.screenSize.y - (service.chatHeadView.getHeight() + margin);

                paramsT.y = newY;

                removing = false;
                // Receives the raw x where the finger lifted, not the head's x position.
                service.snapToEdge(x_cord);
                break;

            case MotionEvent.ACTION_MOVE:
                int x_diff = x_cord - service.touchDownX;
                int y_diff = y_cord - service.touchDownY;

                int newX = service.headStartX + x_diff;
                int newMoveY = service.headStartY + y_diff;

                if (longPressed) {
                    // Remove zone: within 1.5 image widths of the screen's horizontal centre and
                    // within the bottom 1.5 image heights. With width 1080, height 1920 and a
                    // 100x100 image, that is x from 390 to 690 and y of at least 1770.
                    int inBottomX_0 = (service.screenSize.x / 2) - ((int) (initialWidth * 1.5));
                    int inBottomX_1 = (service.screenSize.x / 2) + ((int) (initialWidth * 1.5));
                    int inBottomY = service.screenSize.y - ((int) (initialHeight * 1.5));
                    if (x_cord >= inBottomX_0 && x_cord <= inBottomX_1 && y_cord >= inBottomY) {
                        removing = true;
                        int startX = (int) ((service.screenSize.x - ((initialHeight * 1.5))) / 2);
                        int startY = (int) (service.screenSize.y - ((initialWidth * 1.5) + service.getDpOffset()));

                        // The remove view is enlarged and moved only on the first move into the
                        // zone, while its height still equals the saved height.
                        if (service.removeImage.getLayoutParams().height == initialHeight) {
                            service.removeImage.getLayoutParams().height = (int) (initialHeight * 1.5);
                            service.removeImage.getLayoutParams().width = (int) (initialWidth * 1.5);

                            WindowManager.LayoutParams param = (WindowManager.LayoutParams) service.removeView.getLayoutParams();
                            param.x = startX;
                            param.y = startY;
                            service.windowManager.updateViewLayout(service.removeView, param);
                        }

                        // Centres the head over the remove view using half their size difference;
                        // the break then skips the normal drag update, so the head stays pinned.
                        paramsT.x = startX + (Math.abs(service.removeView.getWidth() - service.chatHeadView.getWidth()) / 2);
                        paramsT.y = startY + (Math.abs(service.removeView.getHeight() - service.chatHeadView.getHeight()) / 2);
                        service.windowManager.updateViewLayout(service.chatHeadView, paramsT);
                        break;

                    } else {
                        // Leaving the zone restores the image size and re-centres the remove view
                        // at the bottom, and the head then follows the finger again.
                        removing = false;
                        service.removeImage.getLayoutParams().height = initialHeight;
                        service.removeImage.getLayoutParams().width = initialWidth;

                        WindowManager.LayoutParams param = (WindowManager.LayoutParams) service.removeView.getLayoutParams();
                        int startX = (service.screenSize.x - service.removeView.getWidth()) / 2;
                        int startY = service.screenSize.y - (service.removeView.getHeight() + service.getDpOffset());

                        param.x = startX;
                        param.y = startY;
                        service.windowManager.updateViewLayout(service.removeView, param);
                    }
                }

                // Start position plus finger offset keeps the point where the head was grabbed
                // under the finger, so the head does not jump.
                paramsT.x = newX;
                paramsT.y = newMoveY;

                service.windowManager.updateViewLayout(service.chatHeadView, paramsT);
                break;
            default:
                break;
        }
        // Always consumes the event so this view keeps receiving the rest of the gesture.
        return true;
    }
}
