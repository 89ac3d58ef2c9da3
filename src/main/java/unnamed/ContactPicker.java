/*
 * Screen that lists each primary phone number from the device address book as a selectable entry
 * under a header row per contact, and rewrites numbers between a shorter and a longer prefix form.
 * scanAddressBook reads the PIM contacts into the contacts vector, then refreshEntries or
 * filterEntries rebuilds list and the shared entries vector from it. countSelected and hasSelected
 * read that vector. Background threads (FilterTask, NameSearchTask, PrefixSearchTask, worker) do
 * the work while showSearchForm or showMessage puts up a waiting form. normalizeNumber and
 * stripCarrierPrefix are static helpers that take the picker as context.
 */
package unnamed;

import com.vectorylink.midlets.MainMidlet;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.pim.PIMItem;

import net.rim.device.api.ui.Keypad;

public final class ContactPicker extends BaseScreen {
	private MenuCommand updateCommand = new MenuCommand(getString("cmUpdate"));
	private MenuCommand reverseCommand = new MenuCommand(getString("cmReverd"));
	private MenuCommand selectAllCommand = new MenuCommand(getString("cmSelectAll"));
	
	
	/**
	 * Select-all state that goes with selectAllCommand's label; resetSelectAll sets it back to
	 * false after every rebuild.
	 */
	boolean allSelected = false;
	
	
	/**
	 * pendingCount is reset to zero at the start of each address-book scan.
	 */
	int pendingCount = 0;
	int skippedCount = 0;
	int errorCount = 0;
	
	/**
	 * ResultEntry objects shown in list; a new Vector replaces it on every rebuild, and it is null
	 * until the first rebuild.
	 */
	Vector entries;
	/**
	 * NumberConversion records that normalizeNumber appends, one for each input it records.
	 */
	private Vector phoneNumbers;
	ItemList list;
	/**
	 * One ContactRecord per scanned contact, in enumeration order; a new Vector replaces it at the
	 * start of each scan.
	 */
	private Vector contacts;
	/**
	 * Holds two meanings: a scan counts TEL fields into it, and the rebuilds count the contacts
	 * they list.
	 */
	private int contactCount = 0;
	/**
	 * Number of primary phone entries added by the last rebuild.
	 */
	private int numberCount = 0;
	/**
	 * showMessage replaces this with the header of its waiting form.
	 */
	TextField headerField = new TextField("\n text box ", 3  , "\ntext box ".length());
	/**
	 * Contacts enumerated by the last scan, including those whose record then failed to build.
	 */
	int contactsScanned = 0;
	boolean loading = false;
	/**
	 * Header text of the last waiting form shown.
	 */
	String searchText = "";
	boolean busy = false;
	/**
	 * Created in the constructor but started only through startNewSearch or startRefresh, and at
	 * most once.
	 */
	private Thread worker = null;
	/**
	 * Scratch reference to the entry last created during a rebuild.
	 */
	private ResultEntry currentEntry= null;
	String lastNumber = null;
	String lastName = null;

	public ContactPicker(String title, FormContainer parent) {
		super(title,null);
		// Any exception during setup is swallowed, so the screen can end up partly built with no
		// error shown.
		try {
		
			worker = new Thread(new ContactLoaderTask(this));

			Bootstrap.installArabicKeys();

			setTitle(titleText);
			setHelp(helpKey);

			phoneNumbers = new Vector();

			// The picker lists the numbers in list, over a field whose text filters the names.
			list = new ItemList(new ListLayout(1));
			setBody(list);
			TextField filterField = new TextField("");
			// The listener gets a FilterTask built with an empty filter expression, not with the
			// field's text.
			filterField.addListener(new FilterTask(this, ""));
			addItem("South", filterField);

			// Shows the waiting form and starts a background FilterTask with no filter, before the
			// commands below are added.
			showSearchForm("");

			addCommand(reverseCommand);
			addCommand(updateCommand);
			addCommand(selectAllCommand);

			setReadOnly(false);
			setInteractive(false);
			

		} catch (Exception e) {
		}

	}

	/**
	 * Builds a waiting form with a read-only header holding the name-list label, a multi-select
	 * CheckListItem body and an EXIT soft key, then shows it; the FilterTask for filterExpr is
	 * started even when building the form failed.
	 */
	private void showSearchForm(String filterExpr) {
			try {
				searchText = MainMidlet.lang.loadNameListLabel();
				FormContainer importWaitingForm = new FormContainer();
				importWaitingForm.setLayout(new BorderLayout());
				importWaitingForm.setListener(null);
				importWaitingForm.getStyle().setBackground(0);

				// Local variable, so the headerField field keeps its previous value; only
				// showMessage replaces that field.
				TextField headerField = new TextField("\n"+searchText , 3  , ("\n"+searchText).length() );
				
				headerField.setBorderSize(4);
				
				headerField.setEditable(false);
				headerField.getMargin().setAlignment(0);
				headerField.getPadding().setAlignment(0);
				headerField.getMargin().setMargins(0, 10);
				headerField.getPadding().setMargins(0, 10);
				headerField.getMargin().setBackground(ColorPalette
						.getBackgroundColor());
				headerField.getPadding().setBackground(ColorPalette
						.getBackgroundColor());
				
				headerField.getStyle().setForeground(0xffffff);
				headerField.getPadding().setForeground(0xffffff);
				headerField.getMargin().setForeground(0xffffff);
				headerField.setFocusable(false);
				importWaitingForm.addItem("North", headerField);
				

				CheckListItem listVar = new CheckListItem(this);
				listVar.setMultiSelect(true);
				listVar.setSelectable(true);
				if (MainMidlet.arabic)
					listVar.setAlignment(3);
				else
					listVar.setAlignment(1);
				importWaitingForm.setBody(listVar);
				
				MenuCommand exitCommand = new MenuCommand("EXIT");
				importWaitingForm.setListener(new BackListener(this));

				importWaitingForm.setSoftKey(exitCommand);

				// If the resource bundle or its Waiting text fails to load, the form is still
				// shown, just without the waiting label.
				try {
					ResourceManager resourceManager = ResourceManager.load("/com/victorylink/resources/Etislat1.res");
					String p = resourceManager.getText("Waiting");

					LabelItem wait1 = new LabelItem(p);
					wait1.getStyle().setAlignment(0);
					wait1.getPadding().setAlignment(0);

					wait1.getMargin().setAlignment(0);
					wait1.setAlignment(4);
					wait1.setFocusable(true);
					wait1.getStyle().setBackground(
							ColorPalette.getBackgroundColor());
					importWaitingForm.addItem("Center", wait1);
				} catch (Exception e) {

				}
				importWaitingForm.show();
			} catch (Exception e) {

			}
			// The filter task starts once the waiting form is shown, so its picker replaces it.
			new Thread(new FilterTask(this,filterExpr)).start();

	}

	/**
	 * Rebuilds list and entries from contacts: a NumberRow header for each contact with a primary
	 * phone, followed by one entry per primary number. The title is then set from whether any
	 * contact was listed. An exception here aborts the rest silently, including the title update.
	 */
	private void refreshEntries() {
		try {

			list.clear();
			list.setActive(true);
			contactCount = 0;
			numberCount = 0;

			entries = new Vector();

			for (int i = 0; i < contacts.size(); i++) {
				// Contacts without a primary phone get no header row and are not counted.
				if(!((ContactRecord) contacts.elementAt(i)).hasPrimaryPhone())
					continue;
				NumberRow numberRow = null;
				// If the header cannot be built, the contact's numbers are skipped too, so no
				// entry appears without its header.
				try {
					numberRow = new NumberRow(((ContactRecord) contacts
							.elementAt(i)).getDisplayText());
					list.addItem(numberRow);
					contactCount++;
				} catch (Exception e) {
					continue;
				}
				
				for (int j = 0; j < ((ContactRecord) contacts
						.elementAt(i)).getPhones().size(); j++) {
					try{
						NumberSlot phoneNumberRecord = (NumberSlot) ((ContactRecord) contacts
								.elementAt(i)).getPhones().elementAt(j);
					
						if(phoneNumberRecord.isPrimary()){	
							numberCount++;
							
							
							// A NumberSlot keeps the entry made for it the first time, so later
							// rebuilds show the same object and its selected flag carries over
							// between refreshing and filtering.
							if(phoneNumberRecord.getEntry()==null) {
									currentEntry = new NameResult(this,
										((NumberSlot) ((ContactRecord) contacts
												.elementAt(i)).getPhones()
												.elementAt(j)).getNumber(),
										((ContactRecord) contacts.elementAt(i))
												.getDisplayText());
							

							// New entries start at rank 20; reused entries keep whatever rank they
							// already have.
							currentEntry.setRank(20);
							entries.addElement(currentEntry);
							list.addItem(currentEntry);
							phoneNumberRecord.setEntry(currentEntry);
							}else{
								
									entries.addElement(phoneNumberRecord.getEntry());
									list.addItem(phoneNumberRecord.getEntry());
							}
						}
						}catch(Exception e){}

				}

			}
			// The title key depends on whether any contact was listed and, when none was, on the
			// Arabic setting; for example, zero contacts with arabic false gives the text of key
			// be.
			if (contactCount==0){
				if(MainMidlet.arabic){
					getTitleItem().setText(MainMidlet.resources.getString("ba"));
				}
				else{
					getTitleItem().setText(MainMidlet.resources.getString("be"));
				}
			}
			else{
				getTitleItem().setText(MainMidlet.resources.getString("BackGround"));
			}

			// After a rebuild the select-all command returns to its initial label and flag.
			resetSelectAll();

		} catch (Exception e) {
		}
	}

	/**
	 * Same rebuild as refreshEntries, but it keeps only contacts with a primary phone whose name
	 * starts with filter, ignoring case; for example, filter "ab" keeps a name stored as "Abbey ".
	 * New entries are PrefixResult rather than NameResult. The title is left unchanged, and the
	 * method ends with invalidateScreen.
	 */
	private void filterEntries(String filter) {

		contactCount = 0;
		numberCount = 0;

		entries = new Vector();

		list.clear();
		list.setActive(true);
		

		for (int i = 0; i < contacts.size(); i++) {
		
			if (((ContactRecord) contacts.elementAt(i)).hasPrimaryPhone()
							&& ((ContactRecord) contacts.elementAt(i)).getName()
							.toLowerCase().startsWith(filter.toLowerCase())) {

				contactCount++;

				// Unlike in refreshEntries, a failure building the header row is not caught here;
				// it propagates out of this method and skips resetSelectAll and the repaint.
				NumberRow row = new NumberRow(((ContactRecord) contacts
						.elementAt(i)).getDisplayText());
				
				list.addItem(row);

				for (int k = 0; k < ((ContactRecord) contacts.elementAt(i))
						.getPhones().size(); k++) {
					try{
						NumberSlot phoneNumberRecord = (NumberSlot) ((ContactRecord) contacts
								.elementAt(i)).getPhones().elementAt(k);
					
								if(phoneNumberRecord.isPrimary()){
									numberCount++;
									// An entry cached by an earlier refreshEntries is reused as it
									// is, so it stays a NameResult even in a filtered list.
									if(phoneNumberRecord.getEntry()==null){
											currentEntry = new PrefixResult(
												this,
												((NumberSlot) ((ContactRecord) contacts
														.elementAt(i)).getPhones()
														.elementAt(k)).getNumber(),
												((ContactRecord) contacts
														.elementAt(i)).getDisplayText());
									

									currentEntry.setRank(20);
									entries.addElement(currentEntry);
									list.addItem(currentEntry);
									phoneNumberRecord.setEntry(currentEntry);
									}else{
											entries.addElement(phoneNumberRecord.getEntry());
											list.addItem(phoneNumberRecord.getEntry());
									}
							
								}
					}catch(Exception e){}

				}

			}
		}

		resetSelectAll();
		invalidateScreen();
	}

	

	private void resetSelectAll() {
		selectAllCommand.setLabel(getString("cmSelectAll"));
		allSelected = false;
	}

	/**
	 * Removes dots, dashes, spaces and parentheses and keeps every other character, including a
	 * leading plus: "+20 (12) 345-67.89" becomes "+20123456789".
	 */
	public static String stripPhoneFormatting(String number) {
		char[] copy = number.toCharArray();
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < copy.length; i++) {
			if (copy[i] != '.' && copy[i] != '-' && copy[i] != ' '
					&& copy[i] != '(' && copy[i] != ')')
				buf.append(copy[i]);
		}
		return buf.toString();
	}

	/**
	 * Counts the selected entries; if entries is still null, the exception is swallowed and 0 is
	 * returned.
	 */
	private int countSelected() {
		int count = 0;
		try {
			for (int i = 0; i < entries.size(); i++) {
				ResultEntry result = (ResultEntry) entries.elementAt(i);
				if (result.selected)
					count++;
			}
		} catch (Exception e) {

		}
		return count;
	}

	/**
	 * Shows the same kind of waiting form as showSearchForm, with msg as the header text but with
	 * a CancelListener, border widths instead of a border size, and no Arabic alignment. It also
	 * stores the header in the headerField field and msg in searchText.
	 */
	private void showMessage(String msg) {

			try {
				searchText = msg;
				FormContainer importWaitingForm = new FormContainer();
				importWaitingForm.setLayout(new BorderLayout());
				importWaitingForm.setListener(null);
				importWaitingForm.getStyle().setBackground(0);

				headerField = new TextField("\n"+searchText , 3  , ("\n"+searchText).length() );
				
				headerField.getMargin().setBorderWidth(4);
				headerField.getPadding().setBorderWidth(4);
				headerField.getStyle().setBorderWidth(4);
				
				headerField.setEditable(false);
				headerField.getMargin().setAlignment(0);
				headerField.getPadding().setAlignment(0);
				headerField.getMargin().setMargins(0, 10);
				headerField.getPadding().setMargins(0, 10);
				headerField.getMargin().setBackground(ColorPalette
						.getBackgroundColor());
				headerField.getPadding().setBackground(ColorPalette
						.getBackgroundColor());
				
				headerField.getStyle().setForeground(0xffffff);
				headerField.getPadding().setForeground(0xffffff);
				headerField.getMargin().setForeground(0xffffff);
				headerField.setFocusable(false);
				importWaitingForm.addItem("North", headerField);

				// the list is built but not placed on this form
				CheckListItem listVar = new CheckListItem(this);
				listVar.setMultiSelect(true);
				listVar.setSelectable(true);

				MenuCommand exitCommand = new MenuCommand("EXIT");
				importWaitingForm.setListener(new CancelListener(this));

				importWaitingForm.setSoftKey(exitCommand);

				try {
					ResourceManager resourceManager = ResourceManager.load("/com/victorylink/resources/Etislat1.res");
					String p = resourceManager.getText("Waiting");

					LabelItem wait1 = new LabelItem(p);
					wait1.getPadding().setAlignment(0);
					wait1.getStyle().setAlignment(0);
					wait1.getMargin().setAlignment(0);
					wait1.setAlignment(4);
					wait1.setFocusable(true);
					wait1.getStyle().setBackground(
							ColorPalette.getBackgroundColor());
					importWaitingForm.addItem("Center", wait1);
				} catch (Exception e) {

				}
				importWaitingForm.show();
			} catch (Exception e) {

			}
	}

	/**
	 * Returns s one character longer, with c at index and the rest shifted right; index must be
	 * from 0 to s.length(). Example: "0121234567" with index 2 and '2' gives "01221234567".
	 */
	private static String insertCharAt(String s, int index, char c) {
		char[] in = s.toCharArray();
		char[] out = new char[in.length + 1];
		for (int i = 0; i < out.length; i++) {
			if (i <= index - 1) {
				out[i] = in[i];
			} else if (i == index) {
				out[i] = c;
			} else {
				out[i] = in[i - 1];
			}
		}
		return new String(out);
	}

	/**
	 * Drops the character at index and shifts the rest left, the inverse of insertCharAt:
	 * "01221234567" at index 2 gives back "0121234567". s must not be empty.
	 */
	private static String removeCharAt(String s, int index) {
		char[] in = s.toCharArray();
		char[] out = new char[in.length - 1];
		for (int i = 0; i < out.length; i++) {
			if (i <= index - 1) {
				out[i] = in[i];
			} else {
				out[i] = in[i + 1];
			}
		}
		return new String(out);
	}

	// Returns s with c written at the index.
	private static String replaceDigitAt(String s, int index, char c) {
		// The length never changes: "01201234567" with index 2 and '5' gives "01501234567".
		char[] in = s.toCharArray();
		char[] out = new char[in.length];
		for (int i = 0; i < out.length; i++) {
			if (i <= index - 1) {
				out[i] = in[i];
			} else if (i == index) {
				out[i] = c;
			} else {
				out[i] = in[i];
			}
		}
		return new String(out);
	}

	/**
	 * The menu key opens a MenuHandler for this screen and is not passed to the base class; every
	 * other key is.
	 */
	public final void onKeyEvent(int keyEvent){
		if (keyEvent == Keypad.KEY_MENU) {
			new MenuHandler(this,this);

			return;
		}

		super.onKeyEvent(keyEvent);
	}

	/**
	 * Reads all address book contacts read-only into pageContext.contacts, then rebuilds the list,
	 * filtered when filter is non-empty. filter must not be null.
	 */
	static void scanAddressBook(final ContactPicker pageContext, final String filter){
		
		try {
			 // Counters and contacts are reset before the list is opened. A scan that fails early
			 // therefore leaves an empty contacts vector, and the rebuild at the end shows no
			 // rows.
			 pageContext.contacts = new Vector();
			MainMidlet.IS_CONTAINS_NEWFORMAT =false;
		
			pageContext.contactsScanned = 0;
		
			 pageContext.pendingCount = 0;
		        pageContext.contactCount = 0;
				pageContext.numberCount = 0;
		        // The list is kept in the midlet's addressbook field, which the finally block
		        // below closes and clears.
		        MainMidlet.getMainMidlet().addressbook = (ContactList)PIM.getInstance().openPIMList(PIM.CONTACT_LIST, PIM.READ_ONLY);

		        Enumeration enumeration = MainMidlet.getMainMidlet().addressbook.items();
		        
		        while(enumeration.hasMoreElements()){
		            try {
		            	// Counted before the contact is read, so contacts that later fail still
		            	// count.
		            	pageContext.contactsScanned++;
					
			        	Contact contact = (Contact)enumeration.nextElement();		             
			
			        	ContactRecord contactRecord = new ContactRecord();

						try {
							// Concatenating a null name part with a space gives "null ", which the
							// equalsIgnoreCase test rejects, so a missing part leaves the name
							// unset. A short array throws and is caught in the same way.
							String str = contact.getStringArray(Contact.NAME, 0)[1]+" ";
							if (str != null &&!str.equalsIgnoreCase("Null "))
							{
								contactRecord.setName(str);
							}
						} catch (Exception ex) {

						}
						// The title comes from slot 0 of the same NAME array with no space added,
						// so a null slot is rejected only by the null test.
						try {
							String str = contact.getStringArray(
									Contact.NAME, 0)[0];
							if (str != null  &&!str.startsWith("Null "))
								contactRecord.setTitle(str);
						} catch (Exception ex) {

						}
						try {
							String str = contact.getString(Contact.ORG, 0);
							if (str != null  &&!str.startsWith("Null "))
								contactRecord.setCompany(str);
						} catch (Exception ex) {

						}
			
			        	// Only TEL fields are read. Each one found adds to contactCount, and when
			        	// its data type is STRING, all of its values are added as phones.
			        	int[] fields = contact.getFields();
				        for (int y=0; y < fields.length; ++y) 
				        {	
				        		                	
				            int  fieldID = fields[y]; 
				         
				   
				            if (fieldID == Contact.TEL)
				            {
				 
				            	pageContext.contactCount++;
							
				            	int type = MainMidlet.getMainMidlet().addressbook.getFieldDataType(fieldID);
				           
				                switch (type)                   
				                {
				                   
				                  case PIMItem.STRING:                
				                	  
				                	  // A value that fails to read is logged and skipped, and the
				                	  // remaining numbers are still added.
				                	  for (int z=0; z<contact.countValues(Contact.TEL); ++z) 
					  	         {
				              
									try{
									String number = contact.getString(Contact.TEL, z);
									contactRecord.addPhone(number);
									}catch(Exception e){e.printStackTrace();}
				              
				                	 }
				    	         break;
							}
				    
				            }    	       
				        }	         
				        // The record is kept even when it got no name or phone; the rebuilds later
				        // skip contacts without a primary phone.
				        pageContext.contacts.addElement(contactRecord);
		         
		            	} catch (Exception e) 
		            	{ 
		            		e.printStackTrace();
		        	}           
		        }

		    } catch (PIMException ex1) 
		    {
		        ex1.printStackTrace();
		    }
		    catch(SecurityException e){
		
				// When access to the contacts is refused, a dialog shows the restart notice and an
				// OK panel, with its timeout set to 10000. The method then goes on to rebuild from
				// the empty contacts vector.
				Dialog aDialog = new Dialog();

			                ErrorPanel panel = new ErrorPanel(pageContext, MainMidlet.lang.okLabel());
			                
			                panel.setListener(new DialogListener(pageContext));

			                aDialog.setLayout(new BorderLayout());
			          
		                    ItemList l = new ItemList(new ListLayout(1));
		                    
		                    l.addItem(panel);
		                    
		                    TextField field = new TextField (MainMidlet.lang.restartRequiredNotice());
		                    
		                    field.getMargin().setBorderWidth(4);
		                    field.getPadding().setBorderWidth(4);
		                    field.setEditable(false);
		                  
		            
		                    aDialog.addItem("Center", field);
		              
		                    aDialog.addItem("South", l);
		                  
		                    aDialog.setType(4);
		                  
		                    aDialog.setTimeout(10000L);
		                  
		                    aDialog.show();
		                  
		     
		       }
		    catch (java.lang.Exception e) 
		    {
		    }
		    finally {
		        // The list is closed after every outcome, so a failed scan does not keep it open.
		        if (MainMidlet.getMainMidlet().addressbook != null) 
		        {
		        	try {
		        		MainMidlet.getMainMidlet().addressbook.close();
		        	} catch (PIMException ex2) {
		        		ex2.printStackTrace();
		        	}
		        	// Cleared so the null test above reflects whether a list is open, and a later
		        	// scan opens a fresh one.
		        	MainMidlet.getMainMidlet().addressbook = null;
		        }
		    }
			
			// Only the empty string gives the full list; anything else filters by name prefix.
			if (filter.equalsIgnoreCase("")) {

				pageContext.refreshEntries();
				
			} else {
			
				pageContext.filterEntries(filter);
			}
		
		
	}
	
	/**
	 * Package-level accessor so callers outside the class can reach the private countSelected.
	 */
	static int getSelectedCount(ContactPicker pageContext)
	{
		return pageContext.countSelected();
	}
	
	// Converts a number to the longer mobile prefix form and records the old/new pair.
	static String normalizeNumber(ContactPicker pageContext, final String input) {
		// Each branch matches a prefix group and an exact length, inserts one digit after the
		// prefix and records the input/output pair. Input that matches no branch is returned
		// unchanged and not recorded. Example: "0101234567" (10 chars) gets '0' at index 2, giving
		// "01001234567".
		String out = input;
		if ((input.startsWith("+2011") || input.startsWith("+2014")) && input.length() == 12) {
			// Example: "+20111234567" (12 chars) gets '1' at index 3, giving "+201111234567".
			out = insertCharAt(input, 3, '1');
			pageContext.phoneNumbers.addElement(new NumberConversion(pageContext,input, out));

		} else if ((input.startsWith("002011") || input.startsWith("002014"))  && input.length() == 13) {
			out = insertCharAt(input, 4, '1');
			pageContext.phoneNumbers.addElement(new NumberConversion(pageContext,input, out));

		} else if ((input.startsWith("011") || input.startsWith("014")) && input.length() == 10) {
			out = insertCharAt(input, 1, '1');
			pageContext.phoneNumbers.addElement(new NumberConversion(pageContext,input, out));

		} else if ((input.startsWith("+2012") || input.startsWith("+2018") || input.startsWith("+2017"))
				&& input.length() == 12) {
			out = insertCharAt(input, 4, '2');
			pageContext.phoneNumbers.addElement(new NumberConversion(pageContext,input, out));

		} else if ((input.startsWith("002012") || input.startsWith("002018") || input.startsWith("002017"))
				&& input.length() == 13) {
			out = insertCharAt(input, 5, '2');
			pageContext.phoneNumbers.addElement(new NumberConversion(pageContext,input, out));

		} else if ((input.startsWith("012") || input.startsWith("018") || input.startsWith("017"))
				&& input.length() == 10) {
			out = insertCharAt(input, 2, '2');
			pageContext.phoneNumbers.addElement(new NumberConversion(pageContext,input, out));

		} else if ((input.startsWith("+2010") || input.startsWith("+2016") || input.startsWith("+2019"))
				&& input.length() == 12) {
			out = insertCharAt(input, 4, '0');
			pageContext.phoneNumbers.addElement(new NumberConversion(pageContext,input, out));

		} else if ((input.startsWith("002010") || input.startsWith("002016") || input.startsWith("002019"))
				&& input.length() == 13) {
			out = insertCharAt(input, 5, '0');
			pageContext.phoneNumbers.addElement(new NumberConversion(pageContext,input, out));

		} else if ((input.startsWith("010") || input.startsWith("016") || input.startsWith("019"))
				&& input.length() == 10) {
			out = insertCharAt(input, 2, '0');
			pageContext.phoneNumbers.addElement(new NumberConversion(pageContext,input, out));

		} else if ((input.startsWith("+2015") || input.startsWith("002015") || input
				.startsWith("015"))) {
			// Unlike the branches above, this group records a pair for every matching input, even
			// when the length or next digit fits no rewrite and out equals input.
			String tempInput = input;
			// "01501234567" (11 chars) becomes "012" + "01234567" = "01201234567". Only the
			// start of the number is tested.
			if (tempInput.startsWith("015") && tempInput.length() == 11) {
				if (tempInput.startsWith("0150")) {
					tempInput = tempInput.substring(3);
					tempInput = "012" + tempInput;
					out = tempInput;
				} else if (tempInput.startsWith("0151")) {
					tempInput = tempInput.substring(3);
					tempInput = "010" + tempInput;
					out = tempInput;

				} else if (tempInput.startsWith("0152")) {
					tempInput = tempInput.substring(3);
					tempInput = "011" + tempInput;
					out = tempInput;

				} else
					out = tempInput;

			} else if (tempInput.startsWith("+2015") && tempInput.length() == 13) {
				// Example: "+201501234567" (13 chars) loses "+2015" and gains "+2012", giving
				// "+201201234567".
				if (tempInput.startsWith("+20150")) {
					tempInput = tempInput.substring(5);
					tempInput = "+2012" + tempInput;
					out = tempInput;
				} else if (tempInput.startsWith("+20151")) {
					tempInput = tempInput.substring(5);
					tempInput = "+2010" + tempInput;
					out = tempInput;

				} else if (tempInput.startsWith("+20152")) {
					tempInput = tempInput.substring(5);
					tempInput = "+2011" + tempInput;
					out = tempInput;

				} else
					out = tempInput;

			} else if (tempInput.startsWith("002015") && tempInput.length() == 14) {
				// The same rewrite in the 00 form: "00201512345678" (14 chars) becomes
				// "00201012345678".
				if (tempInput.startsWith("0020150")) {
					tempInput = tempInput.substring(6);
					tempInput = "002012" + tempInput;
					out = tempInput;
				} else if (tempInput.startsWith("0020151")) {
					tempInput = tempInput.substring(6);
					tempInput = "002010" + tempInput;
					out = tempInput;

				} else if (tempInput.startsWith("0020152")) {
					tempInput = tempInput.substring(6);
					tempInput = "002011" + tempInput;
					out = tempInput;

				} else
					out = tempInput;

			}else
				out = tempInput;
		
			pageContext.phoneNumbers.addElement(new NumberConversion(pageContext,input, out));

		}

		return out;
	}

	/**
	 * Static entry point to the private showSearchForm, which shows the waiting form and starts a
	 * FilterTask for filter.
	 */
	static void showSearchResults(ContactPicker pageContext, final String filter)
	{
		pageContext.showSearchForm(filter);
	}
	
	// Maps numbers in the longer mobile prefix form back to the shorter one.
	static String stripCarrierPrefix(ContactPicker pageContext, final String phoneNumber) {
		// The first nine branches remove the inserted digit, so "01001234567" with index 2 gives
		// "0101234567". The later ones write '5' at the prefix digit to turn a rewritten 015
		// number back. Unlike normalizeNumber, nothing is recorded in phoneNumbers, and
		// pageContext is not read.
		String out = phoneNumber;
		if ((phoneNumber.startsWith("+20111") || phoneNumber.startsWith("+20114")) && phoneNumber.length() == 13) {
			out = removeCharAt(phoneNumber, 3);

		} else if ((phoneNumber.startsWith("0020111") || phoneNumber.startsWith("0020114")) && phoneNumber.length() == 14) {
			out = removeCharAt(phoneNumber, 4);

		} else if ((phoneNumber.startsWith("0111") || phoneNumber.startsWith("0114")) && phoneNumber.length() == 11) {
			out = removeCharAt(phoneNumber, 1);
		} else if ((phoneNumber.startsWith("+20122") || phoneNumber.startsWith("+20128") || phoneNumber
				.startsWith("+20127")) && phoneNumber.length() == 13) {
			out = removeCharAt(phoneNumber, 4);

		} else if ((phoneNumber.startsWith("0020122") || phoneNumber.startsWith("0020128") || phoneNumber
				.startsWith("0020127")) && phoneNumber.length() == 14) {
			out = removeCharAt(phoneNumber, 5);

		} else if ((phoneNumber.startsWith("0122") || phoneNumber.startsWith("0128") || phoneNumber.startsWith("0127"))
				&& phoneNumber.length() == 11) {
			out = removeCharAt(phoneNumber, 2);

		} else if ((phoneNumber.startsWith("+20100") || phoneNumber.startsWith("+20106") || phoneNumber
				.startsWith("+20109")) && phoneNumber.length() == 13) {
			out = removeCharAt(phoneNumber, 4);

		} else if ((phoneNumber.startsWith("0020100") || phoneNumber.startsWith("0020106") || phoneNumber
				.startsWith("0020109")) && phoneNumber.length() == 14) {
			out = removeCharAt(phoneNumber, 5);

		} else if ((phoneNumber.startsWith("0100") || phoneNumber.startsWith("0106") || phoneNumber.startsWith("0109"))
				&& phoneNumber.length() == 11) {
			out = removeCharAt(phoneNumber, 2);

		} else if ((phoneNumber.startsWith("0120") || phoneNumber.startsWith("0101") || phoneNumber.startsWith("0112"))
				&& phoneNumber.length() == 11) {
			// Example: "01201234567" becomes "01501234567", the input that normalizeNumber turned
			// into it.
			out = replaceDigitAt(phoneNumber, 2, '5');
		} else if ((phoneNumber.startsWith("+20120") || phoneNumber.startsWith("+20101") || phoneNumber
				.startsWith("+20112")) && phoneNumber.length() == 13) {
			out = replaceDigitAt(phoneNumber, 4, '5');
		} else if ((phoneNumber.startsWith("0020120") || phoneNumber.startsWith("0020101") || phoneNumber
				.startsWith("0020112")) && phoneNumber.length() == 14) {
			out = replaceDigitAt(phoneNumber, 5, '5');
		} else if (phoneNumber.startsWith("0120") && phoneNumber.length() == 11) {
			out = replaceDigitAt(phoneNumber, 2, '5');
		}

		return out;
	}
	
	/**
	 * Stops at the first selected entry. Unlike countSelected it catches nothing, so entries must
	 * already have been built.
	 */
	static boolean hasSelected(ContactPicker pageContext)
	{
		int i = 0;
		ResultEntry result;

		for (i = 0; i < pageContext.entries.size(); i++) {
			result = (ResultEntry) pageContext.entries.elementAt(i);
			if (result.selected) return true;
		}
		
		return false;
	}
	
	/**
	 * Starts worker only while it is not alive. Java cannot restart a finished thread, and the
	 * exception that follows is swallowed. The NameSearchTask thread starts before the message
	 * form is built and shown.
	 */
	static void startNewSearch(ContactPicker pageContext)
	{
		try{
		    if(!pageContext.worker.isAlive()){
		    	pageContext.worker.start();
		    }
		}catch(Exception e){}
		
		new Thread(new NameSearchTask(pageContext)).start();
		pageContext.showMessage(MainMidlet.lang.editNamesToNewNumbering());
		
	}
	
	/**
	 * Same sequence as startNewSearch, with a PrefixSearchTask and the old-numbering message.
	 */
	static void startRefresh(ContactPicker pageContext){
		
		try{
		    if(!pageContext.worker.isAlive()){
		    	pageContext.worker.start();
		    }
		}catch(Exception e){}
		new Thread(new PrefixSearchTask(pageContext)).start();
		pageContext.showMessage(MainMidlet.lang.editNamesToOldNumbering());
	}
	

}
