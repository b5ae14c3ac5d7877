/**
 * Lets the levels here reach the library's HELP topic constants under the plain name HELP.
 */
public class HELP extends es.pelsaria.constants.HELP {

}
