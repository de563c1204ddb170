/*
 * Fills one DataTest through its setters; the id is set three times and ends at 11.
 */
package demo;

public final class MemberDemo {
    public final void test(){
        DataTest dataTest = new DataTest();
        dataTest.setId(1023L);
        dataTest.setName("Mira");
        dataTest.setType("MANAGER");

        dataTest.setId(1L);
        dataTest.setId(11L);
    }
}
