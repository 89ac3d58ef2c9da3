/*
 * Each method of this DialogTexts subclass returns Arabic text for one dialog element. Most return
 * a fixed literal. The two success messages join a fixed literal with a name passed in by the
 * caller, so callers get the Arabic wording without building any text themselves.
 */
package unnamed;

public final class ArabicDialogTexts extends DialogTexts {
    public final String yesLabel() {
        // The three spaces on each side are part of the returned label. confirmYesLabel returns
        // this same padded string.
        return "   نعم   ";
    }

    public final String noLabel() {
        return "   لا   ";
    }

    public final String exitConfirmPrompt() {
        return "هل تريد الخروج فعلا؟";
    }

    public final String restartRequiredNotice() {
        return "عفوا يجب الموافقة على الرسالة السابقة لفتح البرنامج. يرجى اعادة تشغيل البرنامج.";
    }

    public final String enterPhoneNumberPrompt() {
        // The two leading spaces belong to the prompt text itself.
        return "  إدخل رقم الهاتف";
    }

    public final String messageNotSentText() {
        return "لم يتم إرسال الرسالة";
    }

    public final String messageSentText() {
        return "لقد تم إرسال الرسالة";
    }

    public final String loadNameListLabel() {
        return "تحميل قائمة الاسماء";
    }

    public final String editSuccessMessage(String name ) {
        // The name is placed between two fixed fragments. A null name is appended by StringBuffer
        // as the four characters null.
        return new StringBuffer().append("لقد تم تعديل ").append(name).append(" رقم بنجاح").toString();
    }

    public final String restoreSuccessMessage(String name) {
        // Unlike editSuccessMessage, the name comes first, followed by one fixed fragment that
        // starts and ends with a space.
        return new StringBuffer().append(name).append(" رقم قد تم رجوعة بنجاح ").toString();
    }

    public final String editNamesToNewNumbering() {
        return "تعديل  قائمة الاسماء الى نظام الترقيم الجديد";
    }

    public final String editNamesToOldNumbering() {
        return "تعديل الاسماء الى نظام الترقيم القديم";
    }

    /**
     * Returns the same text as editNamesToNewNumbering, and editNameListToOldNumbering likewise
     * matches editNamesToOldNumbering.
     */
    public final String editNameListToNewNumbering() {
        return "تعديل  قائمة الاسماء الى نظام الترقيم الجديد";
    }

    public final String editNameListToOldNumbering() {
        return "تعديل الاسماء الى نظام الترقيم القديم";
    }

    public final String noNumbersFound() {
        return "لا يوجد أرقام.";
    }

    public final String allNamesAlreadyEdited() {
        return "تم تعديل كل الاسماء بالفعل";
    }

    public final String confirmYesLabel() {
        return "   نعم   ";
    }

    public final String okLabel() {
        return "موافق";
    }

    public final String noNameSelected() {
        return "لم يتم تحديد اى من قائمة الاسماء";
    }

    public final String helpLabel() {
        return "المساعدة";
    }

    public final String noNumbersToConvert() {
        return "لا يوجد أرقام للتحويل.";
    }
}
