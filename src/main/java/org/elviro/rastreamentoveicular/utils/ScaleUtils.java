/*
 * Maps a value linearly onto a 0–100 percentage between a minimum and a maximum, clamping anything
 * that falls outside.
 */
package org.elviro.rastreamentoveicular.utils;

/**
 * A principio, trabalha o equivalente à regra de 3.
 *  Quando recebe valores 3 valores double, faz a seguinte equivalência:
 *      Maior = 100%, Menor = 0%, Posição = X
 */

public class ScaleUtils {

    /**
     *
     * @param position Posição que deseja transformar em escala, deve ficar compreendida entre 0 e o MAXIMO
     * @param min Corresponde a 0%
     * @param max Corresponde a 100%
     * @return retorna a posição escalonada (percentual)
     */
    public static double getPerc(double position, double min, double max){
        // Example: position 75, min 50, max 150 gives 25 / 100 * 100 = 25; position 200 gives 150,
        // which is clamped to 100 below.
        double perc = ((position - min) / (max - min) * 100);

        if(perc < 0){
            perc = 0;
        }else if(perc > 100){
            perc = 100;
        }

        return perc;
    }

}
