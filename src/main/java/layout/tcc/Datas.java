package layout.tcc;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/**
 * Today's date and the current time as the text that the screens show.
 */
public class Datas {

    String dia;
    String mes;
    String ano;
    String hora;

    public void le_data() {
        LocalDate hoje = LocalDate.now();
        dia = String.format("%02d", hoje.getDayOfMonth());
        mes = String.format("%02d", hoje.getMonthValue());
        ano = String.format("%04d", hoje.getYear());
    }

    public void le_hora() {
        hora = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }
}
