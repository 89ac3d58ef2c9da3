package unnamed;

import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Keypad;
import net.rim.device.api.ui.component.ActiveAutoTextEditField;

/**
 * Edit field that takes its text and colors from a TextField and tells the parent screen to end
 * the edit on Escape or Enter.
 */
final class ContactSearchField extends ActiveAutoTextEditField 
{
    private final ParentScreen parentScreen;
    private TextField style;
    private ScrollToCaretTask caretTask;
    
    public ContactSearchField(ParentScreen aParentScreen, TextField style, long flags, int maxLength) 
    {
        // The initial text is copied from the style field, and the fixed style bits are ORed with
        // the caller's flags.
        super("", style.getText(), maxLength, 0x50010000000000L | flags);
        parentScreen = aParentScreen;
        caretTask = new ScrollToCaretTask(parentScreen);
   
        this.style = style;
    }

    
    public final void paintBackground(Graphics aGraphics) 
    {

    	aGraphics.setBackgroundColor(style.getMargin().getBackground());
            aGraphics.setColor(style.getMargin().getBackground());
            super.paintBackground(aGraphics);
            aGraphics.setColor(style.getMargin().getBackground());
       	
            
                // Fills the whole field with the margin background after the default painting, so
                // that color covers what the super call drew.
                aGraphics.fillRect(0,0,getWidth(),getHeight());
            
    }

    
    public final void paint(Graphics aGraphics) 
    {

            aGraphics.setBackgroundColor(style.getMargin().getBackground());
            aGraphics.setColor(style.getMargin().getForeground());
            super.paint(aGraphics);
    }



    protected final boolean keyDown(int key, int status) 
    {

    	// Escape is consumed and cancels the edit; Enter ends it only when the style field
    	// allows Enter, otherwise it falls through as a normal key.
    	if (Keypad.key(key) == Keypad.KEY_ESCAPE  ){
        	parentScreen.finishEdit(true);
        	return true;
        }
    	else if(Keypad.key(key) == Keypad.KEY_ENTER  && style.isEnterAllowed()){
        	
        	parentScreen.finishEdit(false);
        	return true;
    	}
    	return super.keyDown(key, status);
    }
    

    protected final boolean keyUp(int key, int status) 
    {
        boolean result = super.keyUp(key, status);
        // Caret state is captured after each key release and navigation move so the scroll task
        // sees the new position.
        caretTask.captureCaretState();
        return result;
    }
    
    protected final boolean navigationMovement(int dx, int dy, int status, int time) {
    	
        boolean result = super.navigationMovement(dx, dy, status, time);
        caretTask.captureCaretState();
        return result;
    }
}
