/*
 * Performs one UI operation on the parent screen's canvas, app or media player, chosen by the
 * action code given at construction; callers set the public fields that action reads before it
 * runs.
 */
package unnamed;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Screen;

final class UiActionTask implements Runnable {
  /**
   * Read by actions 3, 4, 5, 6 and 8; for action 5 it must be a Screen, since it is cast before
   * being pushed.
   */
  public Field widget;
  /** The size that action 6 grows to the widget's; the player that action 9 starts. */
  public FieldLayout size;
  public Player player;
  private int action;
  private final ParentScreen host;

  public UiActionTask(ParentScreen host, int action) {
    this.host = host;
    this.action = action;
  }

  public final void run() {
    switch (this.action) {
      case 1:
        // Pushes the canvas only when it is not already active, so repeated runs do not stack it
        // twice.
        if (ParentScreen.getUiApp(this.host).getActiveScreen() != ParentScreen.getCanvas(this.host)) {
          ParentScreen.getUiApp(this.host).pushScreen(ParentScreen.getCanvas(this.host));
        }
        break;
      case 2:
        this.host.finishEdit(false);
        break;
      case 3:
        ParentScreen.getCanvas(this.host).add(this.widget);
        break;
      case 4:
        ParentScreen.getCanvas(this.host).delete(this.widget);
        break;
      case 5:
        ParentScreen.getUiApp(this.host).pushScreen((Screen) this.widget);
        break;
      case 6:
        // Each dimension takes the larger of the current and preferred size; for example, width 80
        // with preferred 120 gives 120.
        this.size.setWidth(Math.max(this.widget.getWidth(), this.widget.getPreferredWidth()));
        this.size.setHeight(Math.max(this.widget.getHeight(), this.widget.getPreferredHeight()));
        break;
      case 7:
        try {
          this.host.editField.setFocus();
        } catch (Throwable ignored) {
          // focus failures are ignored
        }
        break;
      case 8:
        // Skips the repaint when the widget is not on the canvas.
        if (this.widget.getScreen() == ParentScreen.getCanvas(this.host)) {
          this.widget.setDirty(true);
          ParentScreen.getCanvas(this.host).refresh();
        }
        break;
      case 9:
        try {
          this.player.start();
        } catch (MediaException e) {
          e.printStackTrace();
        }
        break;
      default:
    }

  }
}
